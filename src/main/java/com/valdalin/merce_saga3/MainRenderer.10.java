package com.valdalin.merce_saga3;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.zip.InflaterInputStream;

import javax.microedition.khronos.opengles.GL10;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener{

	void _rlEftEx_DrawAlpha( RlibMain pRMain, int dest_x, int dest_y, RLEFTEX_CUT_DATA CutData, int alpha, int type, int trans )	{

		if( (alpha <= 0 ) || (CutData.ImageNo < 0) || (CutData.ImageNo >= pRMain.EftExImageMax) )
			return;

		pRMain.EftDrawRect[0] = CutData.Rect[0];
		pRMain.EftDrawRect[1] = CutData.Rect[1];
		pRMain.EftDrawRect[2] = CutData.Rect[2];
		pRMain.EftDrawRect[3] = CutData.Rect[3];
		RLIMG_DATA pImg = pRMain.EftExImage[CutData.ImageNo];

		// Skips draws whose position or rect lies fully outside the 640 by 960 area.
		if( ( dest_x > 640.0f ) || ( dest_y > 960.0f ) )
			return;
		if( ( (pRMain.EftDrawRect[2]+dest_x) < 0 ) || ( (pRMain.EftDrawRect[3]+dest_y) < 0 ) )
			return;

		// Alpha of 255 or more is drawn as 254. Values of 0 or below were rejected above.
		if( alpha >= 255 )
			alpha = 254;

		_rlEftEx_SetAlphaBlendType( pRMain, type );

		int Target = pRMain.EftExTarget;
		// Targets 1 and 2 both draw into whichever display buffer is current.
		if( pRMain.EftExTarget == 1 || pRMain.EftExTarget == 2 )	{
			Target = pRMain.DispBufNo;
		}
		rlImg_DrawImageRect( pRMain, pImg, 0, Target,
					dest_x, dest_y, pRMain.EftDrawRect[2], pRMain.EftDrawRect[3],
					pRMain.EftDrawRect[0], pRMain.EftDrawRect[1],
					pRMain.EftDrawRect[2], pRMain.EftDrawRect[3],
					alpha, trans );

		_rlEftEx_SetAlphaBlendType( pRMain, 0 );
	}

	void _rlEftEx_RotScalingAlpha( RlibMain pRMain, RLEFTEX_DATA pEffect, int sx, int sy, int rot, int dx, int dy, RLEFTEX_CUT_DATA CutData, int alpha, int trans, int type )	{

		if( (alpha <= 0 ) || (CutData.ImageNo < 0) || (CutData.ImageNo >= pRMain.EftExImageMax) )
			return;

		pRMain.EftDrawRect[0] = CutData.Rect[0];
		pRMain.EftDrawRect[1] = CutData.Rect[1];
		pRMain.EftDrawRect[2] = CutData.Rect[2];
		pRMain.EftDrawRect[3] = CutData.Rect[3];
		RLIMG_DATA pImg = pRMain.EftExImage[CutData.ImageNo];

		// one-pixel position adjustments for rotated images
		if( rot == 90 && (sx < 4096) )	{
			dx--;
		}
		if( rot == 270 && (sx < 4096) )	{
			dx++;
		}
		if( rot == 270 && (sy < 4096) )	{
			dy++;
		}
		if( rot == 180 && ((sy % 4096) == 0) )	{
			dy++;
		}

		if( alpha >= 255 )
			alpha = 254;

		_rlEftEx_SetAlphaBlendType( pRMain, type );

		rlGra_SetRotation( pRMain, rot );

		int Target = pRMain.EftExTarget;
		if( pRMain.EftExTarget == 1 || pRMain.EftExTarget == 2 )	{
			Target = pRMain.DispBufNo;
		}

		// sx and sy are fixed-point scales where 4096 is 1.0. For example, a 100-pixel width with
		// sx 8192 gives scale_w 200.
		int scale_w = (int)((float)pRMain.EftDrawRect[2]*sx/4096.0f);
		int scale_h = (int)((float)pRMain.EftDrawRect[3]*sy/4096.0f);
		// Shifts the origin by half the growth so the scaled image stays centred on the unscaled
		// rect. In the example, dx moves left by (200-100)/2 = 50.
		dx -= (scale_w-pRMain.EftDrawRect[2])/2;
		dy -= (scale_h-pRMain.EftDrawRect[3])/2;
		rlImg_DrawImageRect( pRMain, pImg, 0, Target, dx, dy, scale_w, scale_h,
							pRMain.EftDrawRect[0], pRMain.EftDrawRect[1],
							pRMain.EftDrawRect[2], pRMain.EftDrawRect[3],
							alpha, trans );

		// Rotation and scale are shared drawing state, so they are reset here to keep later draws
		// unaffected.
		rlGra_SetRotation( pRMain,0.0f );
		rlGra_SetScale( pRMain,1.0f,1.0f );

		_rlEftEx_SetAlphaBlendType( pRMain, 0 );
	}

	public void _rlEftEx_SetAlphaBlendType( RlibMain pRMain, int type )	{

		// The last blend type is cached to skip redundant GL calls. Callers reset it to 0 after
		// each draw so the cache matches the real GL state.
		if( pRMain.EftExLastDrawType != type )	{
			if( type == 1 )	{
				rlGra_SetGLBlendFunc( pRMain, 4 );
			} else if( type == 2 ) {
				rlGra_SetGLBlendFunc( pRMain, 6 );
			} else	{
				rlGra_SetGLBlendFunc( pRMain, 1 );
			}
			pRMain.EftExLastDrawType = type;
		}
	}

	public void rlEftEx_Pause( RlibMain pRMain )	{

		// Pause deletes the GL textures but keeps the image records, so Resume can reload each one
		// from EftEx_FileID.
		for(int i=0;i<pRMain.EftExImageMax;i++)	{
			if( pRMain.EftExImage[i] == null )
				continue;
			// EftPoseTexture is reused as a one-element array because glDeleteTextures takes an
			// array.
			pRMain.EftPoseTexture[0] = pRMain.EftExImage[i].TexId;
			pRMain.glObj.glDeleteTextures( 1, pRMain.EftPoseTexture,0 );
		}
	}

	public void rlEftEx_Resume( RlibMain pRMain )	{

		for(int i=0;i<pRMain.EftExImageMax;i++)	{
			if( pRMain.EftExImage[i] == null )
				continue;
			this.rlImg_LoadResumeImage( pRMain, pRMain.EftExImage[i], pRMain.EftEx_FileID[i], GL10.GL_LINEAR, GL10.GL_LINEAR);
		}
	}

	/**
	 * Returns false and records an error if either the array or any element cannot be allocated.
	 * TxtDataMax is set before the elements are filled.
	 */
	public boolean rlTxt_SystemInit( RlibMain pRMain, int max )	{
		boolean RetFlag = false;

		try	{
			pRMain.TxtData = new RLTXT_DATA[max];
		} catch (Throwable e)	{
			rlSys_SetError( pRMain, 1902, 3, "new FALSE" );
			return RetFlag;
		}
		pRMain.TxtDataMax = max;

		try	{
			for(int i=0;i<pRMain.TxtDataMax;i++ )	{
				pRMain.TxtData[i] = new RLTXT_DATA();
			}
		} catch( Throwable e )	{
			rlSys_SetError( pRMain, 1902, 4, e.toString() );
			return RetFlag;
		}

		RetFlag = true;
		return RetFlag;
	}

	public void rlTxt_SystemRelease( RlibMain pRMain )	{

		for(int i=0;i<pRMain.TxtDataMax;i++)
			this.rlTxt_Release(pRMain, i );
		pRMain.TxtDataMax = 0;
	}

	public boolean rlTxt_LoadText( RlibMain pRMain, int TxtID, int FleID )	{

		boolean RetFlag = false;

		byte[] pData = this.rlFle_GetFileData( pRMain, FleID, null );
		RetFlag = rlTxt_LoadTextBin( pRMain, TxtID, pData );

		return RetFlag;
	}

	public boolean rlTxt_LoadTextStr( RlibMain pRMain, int TxtID, String strFileName )	{

		boolean RetFlag = false;
		byte[] pData = this.rlFle_GetFileData( pRMain, strFileName, null );
		RetFlag = rlTxt_LoadTextBin( pRMain, TxtID, pData );

		return RetFlag;
	}

	public boolean rlTxt_LoadTextBin( RlibMain pRMain, int TxtID, byte[] pData )	{

		boolean RetFlag = false;
		int pos = 0;
		int i = 0;

		// TxtID must be within TxtDataMax. The slot is cleared before the new data is attached.
		RLTXT_DATA pTxt = pRMain.TxtData[TxtID];

		this.rlTxt_Release( pRMain, TxtID );

		pTxt.Data = pData;

		// The header is a 2-byte signed line count, then a 4-byte text size, then one 2-byte
		// offset per line. Text begins right after that table, at 6 + 2*LineMax.
		pTxt.LineMax = (int)rlSys_CtoIS( 2, pData, pos );
		pos += 2;

		pTxt.TextSize = (int)rlSys_CtoIU( 4, pData, pos );
		pos += 4;

		try	{
			int[] Offset = new int[pTxt.LineMax+1];
			pTxt.str = new String[pTxt.LineMax];

			for(i=0;i<pTxt.LineMax;i++)	{
				Offset[i] = (int)rlSys_CtoIU( 2, pData, pos );
				pos += 2;
			}
			// The sentinel entry lets the last line's length be computed like the others.
			Offset[i] = pTxt.TextSize;
			pTxt.TextOffset = pos;

			for(i=0;i<pTxt.LineMax;i++)	{

				// Each line length drops one byte, the terminator between lines. For example, with
				// offsets 0 and 5 and TextSize 9, the lines are bytes 0..3 and 5..7 past
				// TextOffset.
				pTxt.str[i] = new String( pTxt.Data, Offset[i] + pTxt.TextOffset,
											 Offset[i + 1] - Offset[i] - 1,
												"Shift_JIS" );
			}
			RetFlag = true;
		} catch (UnsupportedEncodingException e) {

			// An encoding failure on the first line leaves str[i] null.
			if( pTxt.str[i] == null ){
				rlSys_SetError( pRMain, 1901, 5, "Can't Use Text" );
			} else {
				rlSys_SetError( pRMain, 1901, 6, e.toString() );
			}
		} catch (Throwable e)	{
			if( pTxt.str == null )	{
				rlSys_SetError( pRMain, 1901, 7, e.toString() );
			} else	{
				rlSys_SetError( pRMain, 1901, 8, e.toString() );
			}
		}

		return RetFlag;
	}

	String rlTxt_GetText( RlibMain pRMain, int TxtID, int no)	{

		// Returns null for a line number outside 0..LineMax-1.
		if( (no<0) || (pRMain.TxtData[TxtID].LineMax <= no) )
			return null;

		return pRMain.TxtData[TxtID].str[no];
	}

	int rlTxt_GetTextLineMax( RlibMain pRMain, int TxtID )	{

		return pRMain.TxtData[TxtID].LineMax;
	}

	void rlTxt_Release( RlibMain pRMain, int TxtID )	{

		RLTXT_DATA pTxt = pRMain.TxtData[TxtID];

		pTxt.LineMax = 0;
		pTxt.TextSize = 0;
		pTxt.TextOffset = 0;
		pTxt.Offset = null;
		pTxt.Data = null;
	}

	public boolean rlFle_SystemInit( RlibMain pRMain, AssetManager Asset )	{

		boolean RetFlag = false;

		if( Asset != null )	{
			pRMain.m_Asm = Asset;
			RetFlag = true;
		}
		return RetFlag;
	}

	public void rlFle_SystemRelease( RlibMain pRMain )	{

		pRMain.m_Asm = null;
		this.rlFle_ReleaseFileSet( pRMain );
	}

	public boolean rlFle_SetFileSet( RlibMain pRMain, String file_name, int file_size, int file_num )	{

		boolean RetFlag = false;
		byte[] pData;
		int pos = 0;
		int len = 0;

		this.rlFle_ReleaseFileSet( pRMain );

		// file_size must be at least the index length, since only that many bytes are read.
		pData = new byte[file_size];

		if( pRMain.m_Asm != null ){
			try	{
				InputStream input = pRMain.m_Asm.open(file_name);
				input.read(pData, 0, file_size);
				input.close();
			} catch( Throwable e)	{
				rlSys_SetError( pRMain, 2001, 14, e.toString() );
				return RetFlag;
			}

			int i = 0;

			// The index starts with a 4-byte entry count. Each entry then holds a 1-byte length, a
			// name, a 4-byte size and a 1-byte zip flag.
			pRMain.m_nFleDataMax = (int)rlSys_CtoIU( 4, pData, pos );
			pos += 4;

			pRMain.m_FleData = new RLFLE_DATA[pRMain.m_nFleDataMax];

			for(i=0;i<pRMain.m_nFleDataMax;i++)	{

				pRMain.m_FleData[i] = new RLFLE_DATA();
				len = (int)rlSys_CtoIU(1, pData, pos );
				pos++;
				// The length byte counts one trailing byte that is left out of the name, but pos
				// still skips the full length.
				pRMain.m_FleData[i].FileName = new String( pData, pos, len-1 );

				pos += len;
				pRMain.m_FleData[i].FileSize = (int)rlSys_CtoIU( 4, pData, pos );
				pos += 4;
				pRMain.m_FleData[i].ZipFlag = (byte)rlSys_CtoIU( 1, pData, pos );
				pos += 1;
			}
			RetFlag = true;
		}

		return RetFlag;
	}

	public void rlFle_ReleaseFileSet( RlibMain pRMain )	{

		if( pRMain.m_FleData != null)	{
			for(int i=0;i<pRMain.m_nFleDataMax;i++)	{
				if( pRMain.m_FleData[i] != null)	{
					pRMain.m_FleData[i].FileName = null;
					pRMain.m_FleData[i].ZipName = null;
				}
			}
			pRMain.m_FleData = null;
			pRMain.m_nFleDataMax = 0;
		}
	}

	private RLFLE_DATA rlFle_GetFileHead( RlibMain pRMain, int Id )	{

		// File IDs are 1-based, so ID 1 maps to index 0.
		return pRMain.m_FleData[Id-1];
	}

	public byte[] rlFle_GetFileData( RlibMain pRMain, int FleID, int[] pRetSize )	{

		int len = 0;
		byte[] pRet = null;

		RLFLE_DATA pHead = rlFle_GetFileHead( pRMain, FleID );

		if( pRMain.m_Asm == null )	return pRet;

		try	{
			pRet = new byte[pHead.FileSize];
			InputStream input = pRMain.m_Asm.open(pHead.FileName);
			input.read(pRet, 0, pHead.FileSize);
			input.close();

			// Entries with a nonzero flag are zlib-deflated and are inflated into a new buffer.
			// FileSize is the stored size, not the inflated size.
			if( pHead.ZipFlag != 0)	{	//圧縮

				InputStream input1 = new InflaterInputStream( new ByteArrayInputStream(pRet));
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[256];
				for(;;)	{
					len = input1.read(buf);
					// read returns -1 at end of stream, which ends the loop.
					if( len <= 0 )	break;
					out.write( buf, 0, len );
				}
				pRet = out.toByteArray();
				out.close();
				input1.close();
			}
		} catch (Throwable e) {
			rlSys_SetError( pRMain, 1002, 5, e.toString() );
			return null;
		}

		// pRetSize is optional and receives the final size after any inflation.
		if( pRetSize != null )
			pRetSize[0] = pRet.length;
		return pRet;
	}

	/**
	 * The buffer is sized from available(), so the whole asset is read in a single call.
	 */
	public byte[] rlFle_GetFileData( RlibMain pRMain, String file_name, int[] pRetSize )	{

		byte[] pRet = null;

		if( pRMain.m_Asm != null )	{
			try	{
				InputStream input = pRMain.m_Asm.open(file_name);
				if( input != null )	{
					pRet = new byte[input.available()];
					input.read( pRet );
					input.close();
				}
			} catch (Throwable e) {
				rlSys_SetError( pRMain, 1002, 6, e.toString() );
				return null;
			}
			if( pRetSize != null )
				pRetSize[0] = pRet.length;
		}
		return pRet;
	}

	public InputStream rlFle_GetInputStream( RlibMain pRMain, int FleID )	{

		InputStream input = null;

		RLFLE_DATA pHead = this.rlFle_GetFileHead(pRMain, FleID );

		if( pRMain.m_Asm != null )	{
			try	{
				input = pRMain.m_Asm.open( pHead.FileName );
			} catch (Throwable e) {
				rlSys_SetError( pRMain, 1002, 7, e.toString() );
			}
		}

		return input;
	}

	public InputStream rlFle_GetInputStream(RlibMain pRMain, String file_name )	{

		InputStream input = null;

		if( pRMain.m_Asm != null )	{
			try	{
				input = pRMain.m_Asm.open( file_name );
			} catch (Throwable e) {
				rlSys_SetError( pRMain, 1002, 8, e.toString() );
			}
		}

		return input;
	}

	public FileDescriptor rlFle_GetFileDescriptor(RlibMain pRMain, String file_name)	{

		FileDescriptor fd = null;

		if( pRMain.m_Asm != null )	{
			try	{
				fd = pRMain.m_Asm.openFd(file_name).getFileDescriptor();
			} catch (Throwable e)	{
				rlSys_SetError( pRMain, 1002, 9, e.toString() );
			}
		}

		return fd;
	}

	public AssetFileDescriptor rlFle_GetAssetFileDescriptor(RlibMain pRMain, String file_name)	{

		AssetFileDescriptor afd = null;
		if( pRMain.m_Asm != null )	{
			try	{
				afd = pRMain.m_Asm.openFd(file_name);
			} catch( Throwable e )	{
				rlSys_SetError( pRMain, 1002, 10, e.toString() );
			}
		}
		return afd;
	}

	public AssetFileDescriptor rlFle_GetAssetFileDescriptor(RlibMain pRMain, int FleID)	{

		AssetFileDescriptor afd = null;
		RLFLE_DATA pHead = this.rlFle_GetFileHead( pRMain, FleID );

		String FileName = "none";
		if( pRMain.m_Asm != null )	{
			try	{
				FileName = pHead.FileName;
				afd = pRMain.m_Asm.openFd(pHead.FileName);
			} catch( Throwable e )	{
				// FileName is included in the message when the lookup succeeded but openFd failed.
				rlSys_SetError( pRMain, 1002, 11, "FleID["+FleID+"]" +
									FileName + ":" + e.toString() );
			}
		}

		return afd;
	}

	public boolean rlMpk_Init( RlibMain pRMain, int mpk_max )	{

		boolean RetFlag = false;

		try	{
			pRMain.Mpk = new RLMPK_DATA[mpk_max];
			// Failure during element allocation leaves Mpk partly filled and MpkMax unchanged.
			for(int i=0;i<mpk_max;i++)	pRMain.Mpk[i] = new RLMPK_DATA();

		} catch( Throwable e )	{
			if( pRMain.Mpk == null )	{
				rlSys_SetError( pRMain, 2010, 3, e.toString() );
				return RetFlag;
			} else	{
				rlSys_SetError( pRMain, 2010, 3, e.toString() );
				return RetFlag;
			}

		}
		pRMain.MpkMax = mpk_max;
		RetFlag = true;
		return RetFlag;
	}

	public void rlMpk_Release( RlibMain pRMain )	{

		for( int i=0;i<pRMain.MpkMax;i++ )
			this.rlMpk_FileRelease(pRMain, i );
		pRMain.Mpk = null;
		pRMain.MpkMax = 0;
	}

	public boolean rlMpk_FileSet( RlibMain pRMain, int mpk_id, int FleID )	{

		boolean RetFlag = false;

		RLMPK_DATA pMpk = pRMain.Mpk[mpk_id];
		int[] size = new int[1];
		int pos = 0;

		this.rlMpk_FileRelease( pRMain, mpk_id );

		pMpk.pFileData = rlFle_GetFileData( pRMain, FleID, size );
		// The pack begins with a 2-byte signed entry count, followed by one 4-byte offset per
		// entry measured from the start of the whole file.
		pMpk.FileNum = (int)rlSys_CtoIS( 2, pMpk.pFileData, pos );
		pos += 2;

		if( pMpk.FileNum < 0 )	{
			rlSys_SetError( pRMain, 2010, 8, "Param FALSE" );
			return RetFlag;
		}

		int i = 0;
		try	{
			pMpk.pOffsetTable = new int[pMpk.FileNum+1];
		} catch( Throwable e)	{
			rlSys_SetError( pRMain, 2010, 9, e.toString() );
			return RetFlag;
		}
		for(i=0;i<pMpk.FileNum;i++ )	{
			pMpk.pOffsetTable[i] = (int)rlSys_CtoIS( 4, pMpk.pFileData, pos );
			pos += 4;
		}
		// The sentinel is the total file size, so entry n spans offsets[n] to offsets[n+1].
		pMpk.pOffsetTable[i] = size[0];
		RetFlag = true;
		return RetFlag;
	}

	public boolean rlMpk_FileSet( RlibMain pRMain, int mpk_id, String FleName )	{

		boolean RetFlag = false;

		RLMPK_DATA pMpk = pRMain.Mpk[mpk_id];
		int[] size = new int[1];
		int pos = 0;

		this.rlMpk_FileRelease( pRMain, mpk_id );

		pMpk.pFileData = rlFle_GetFileData( pRMain, FleName, size );
		pMpk.FileNum = (int)rlSys_CtoIS( 2, pMpk.pFileData, pos );
		pos += 2;

		if( pMpk.FileNum < 0 )	{
			rlSys_SetError( pRMain, 2010, 4, "Param FALSE" );
			return RetFlag;
		}

		int i = 0;
		try	{
			pMpk.pOffsetTable = new int[pMpk.FileNum+1];
		} catch( Throwable e)	{
			rlSys_SetError( pRMain, 2010, 5, e.toString() );
			return RetFlag;
		}
		for(i=0;i<pMpk.FileNum;i++ )	{
			pMpk.pOffsetTable[i] = (int)rlSys_CtoIS( 4, pMpk.pFileData, pos );
			pos += 4;
		}
		pMpk.pOffsetTable[i] = size[0];
		RetFlag = true;
		return RetFlag;
	}

	public void rlMpk_FileRelease(RlibMain pRMain, int mpk_id )	{

		RLMPK_DATA pMpk = pRMain.Mpk[mpk_id];
		pMpk.pFileData = null;
		pMpk.pOffsetTable = null;
		pMpk.FileNum = 0;
	}

	public byte[] rlMpk_GetData( RlibMain pRMain, int mpk_id, int mpk_no, int[] size )	{

		byte[] pRet = null;

		RLMPK_DATA pMpk = pRMain.Mpk[mpk_id];
		// mpk_no must be below FileNum, since mpk_no+1 is read as the end offset.
		int offset = pMpk.pOffsetTable[mpk_no];
		int offsize = pMpk.pOffsetTable[mpk_no+1] - offset;

		if( size != null )
			size[0] = offsize;
		else
			size = new int[] { offsize };

		// Rejects negative offsets, empty entries and ranges past the end of the file.
		if( (offset < 0) || (size[0]<=0) || ( offset + offsize ) > pMpk.pOffsetTable[pMpk.FileNum] )	{
			rlSys_SetError( pRMain, 2010, 6, "Param FALSE" );
			return pRet;
		}

		try	{
			pRet = new byte[offsize];
			for(int i=0;i<offsize;i++)	{
				pRet[i] = pMpk.pFileData[offset+i];
			}
		} catch( Throwable e )	{
			rlSys_SetError( pRMain, 2010, 7, e.toString() );
			return pRet;
		}
		return pRet;
	}

	public boolean rlLst_SystemInit( RlibMain pRMain, int max )	{

		boolean RetFlag = false;
		pRMain.ListDataMax = 0;

		// At most 10 lists are created, whatever max asks for.
		if( max > 10 )
			max = 10;

		pRMain.ListData = new RLLST_MAIN[max];
		for(int i=0;i<max;i++)	{
			pRMain.ListData[i] = new RLLST_MAIN();
			pRMain.ListData[i].OffListData = new ArrayList<Integer>();
			pRMain.ListData[i].OnListData = new ArrayList<Integer>();
		}
		pRMain.ListDataMax = max;

		RetFlag = true;

		return RetFlag;
	}

	public void rlLst_SystemRelease( RlibMain pRMain )		{

		for(int i=0;i< pRMain.ListDataMax;i++)	{
			if( pRMain.ListData[i] != null )	{
				pRMain.ListData[i].OffListData = null;
				pRMain.ListData[i].OnListData = null;
			}
			pRMain.ListData[i] = null;
		}
		pRMain.ListData = null;
		pRMain.ListDataMax = 0;
	}

	public boolean rlLst_InitList( RlibMain pRMain, int ListID, int DataNum )	{

		RLLST_MAIN pList = _rlLst_GetSystemList( pRMain, ListID );

		if( pList == null )
			return false;

		this.rlLst_ReleaseList( pRMain, ListID );

		pList.OffListData = new ArrayList<Integer>();
		pList.OnListData  = new ArrayList<Integer>();
		pList.ListMax = DataNum;

		// A fresh list starts with every number from 1 to DataNum in the off list and an empty on
		// list.
		for(int i=0;i<pList.ListMax;i++)	{
			Integer intNo = new Integer(i+1);
			pList.OffListData.add(intNo);
		}
		return true;
	}

	public void rlLst_ReleaseList( RlibMain pRMain, int ListID )		{

		RLLST_MAIN pList = _rlLst_GetSystemList( pRMain, ListID );
		// Unknown list IDs are ignored.
		if( pList == null )		return;

		pList.OffListData.clear();
		pList.OnListData.clear();
		pList.ListMax = 0;
	}
}
